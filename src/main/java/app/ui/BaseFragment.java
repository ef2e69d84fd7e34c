package app.ui;

import androidx.fragment.app.Fragment;

/**
 * Adds no members to Fragment; the four tab fragments extend it and root's page list holds them.
 */
public class BaseFragment extends Fragment {
}
