package no.briterex.sds2j.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * A tab with ads: a feed ad in the container it binds, and the interstitial of AdActivity.
 */
public abstract class AdFragment extends Fragment {
    protected Activity activity;
    protected Context context;

    protected abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        activity = requireActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    protected void initView() {
    }

    public void bindAdView(ViewGroup container) {
        AdActivity.loadFeedAd(context, container);
    }

    public void showAd() {
        AdActivity.showInterstitial(activity, this::afterAd);
    }

    /**
     * Runs once the interstitial has closed, or at once when none shows.
     */
    protected void afterAd() {
    }
}
