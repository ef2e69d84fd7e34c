package app.ui;

import androidx.fragment.app.Fragment;

/**
 * Adds no members to Fragment; HomeFragment extends it directly.
 */
public class BaseFragment extends Fragment {
}
