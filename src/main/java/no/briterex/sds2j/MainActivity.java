/*
 * Builds a screen whose four tabs each show one fragment in main_container. selectTab hides every
 * fragment already made, colours the labels, and then either adds the chosen fragment or shows it
 * again. Each fragment is tagged with its index. initView uses these tags to pick up the fragments
 * that survive a recreate, so the array and the FragmentManager stay in step.
 */
package no.briterex.sds2j;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zjx.hsufdhdsbhj.R;

import no.briterex.sds2j.base.BaseActivity;
import no.briterex.sds2j.fragment.HomeFragment;
import no.briterex.sds2j.fragment.MineFragment;
import no.briterex.sds2j.fragment.MoreVideoFragment;
import no.briterex.sds2j.fragment.TimeFragment;

/**
 * The four tabs under a bottom bar. A tab's fragment is made on its first selection and kept.
 */
public class MainActivity extends BaseActivity {
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_time, R.id.tab_video, R.id.tab_mine};
    /**
     * Slot i belongs to TAB_IDS[i], and a slot stays null until that tab is first opened.
     */
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // With nothing restored, for example on a first start, the first tab is selected.
        int selected = 0;
        for (int i = 0; i < TAB_IDS.length; i++) {
            // The lambda needs an effectively final copy of the loop counter.
            int index = i;
            findViewById(TAB_IDS[i]).setOnClickListener(v -> selectTab(index));
            // After a recreate the FragmentManager holds the tabs already added; the shown one stays selected.
            fragments[i] = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            if (fragments[i] != null && !fragments[i].isHidden()) {
                selected = i;
            }
        }
        selectTab(selected);
    }

    /**
     * index must lie between 0 and 3, or the fragments[index] lookup throws.
     */
    public void selectTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
            ((TextView) findViewById(TAB_IDS[i])).setTextColor(i == index ? 0xFF1E88E5 : 0xFF666666);
        }
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            // The tag is the index as a string, which is what initView looks up, so for example
            // tab 2 gets the tag "2".
            transaction.add(R.id.main_container, fragments[index], String.valueOf(index));
        } else {
            transaction.show(fragments[index]);
        }
        // commitNow applies the transaction before the method returns, so the next selectTab or
        // lookup sees it.
        transaction.commitNow();
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 1:
                return new TimeFragment();
            case 2:
                return new MoreVideoFragment();
            case 3:
                return new MineFragment();
            // Index 0, and any index not matched above, gets the home tab.
            default:
                return new HomeFragment();
        }
    }

    @Override
    protected void onBack() {
        // Back on the tabs leaves the app.
        finishAffinity();
    }
}
