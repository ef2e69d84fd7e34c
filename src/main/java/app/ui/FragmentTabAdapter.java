/*
 * Serves pages to a view pager straight from a caller-owned list of fragments: page i is the
 * list's element i, and the page count is the list's size.
 */
package app.ui;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class FragmentTabAdapter extends FragmentStatePagerAdapter {

    /**
     * Kept by reference, not copied, so changes the caller makes to the list show up the next time
     * the pager asks for the count or an item.
     */
    public List<BaseFragment> pages;

    public FragmentTabAdapter(FragmentManager fragmentManager, List<BaseFragment> list) {
        super(fragmentManager);
        pages = list;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        super.destroyItem(viewGroup, i, obj);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Fragment getItem(int i) {
        return pages.get(i);
    }

    // Always recreate pages when the data set changes
    @Override
    public int getItemPosition(Object obj) {
        return POSITION_NONE;
    }
}
