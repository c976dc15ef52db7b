/*
 * Stand-in for RxGalleryFinal's fragment base (partial library copy; not served by any registry).
 * Inflates getContentView(), reads the picker Configuration from the arguments, and hands the
 * subclass its life-cycle moments: first launch or state restore, view ready, state save.
 */
package cn.finalteam.rxgalleryfinal.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.finalteam.rxgalleryfinal.Configuration;

public abstract class BaseFragment extends Fragment {

    /** Argument key under which the Configuration travels. */
    public static final String EXTRA_CONFIGURATION = "com.obrazo.gzb.Configuration";

    protected Configuration mConfiguration;

    protected abstract void onSaveState(Bundle outState);

    protected abstract void onRestoreState(Bundle savedInstanceState);

    public abstract int getContentView();

    protected abstract void onFirstTimeLaunched();

    public abstract void onViewCreatedOk(View view, Bundle savedViewState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        Configuration configuration = args == null ? null : args.getParcelable(EXTRA_CONFIGURATION);
        mConfiguration = configuration != null ? configuration : new Configuration();
        if (savedInstanceState == null) onFirstTimeLaunched();
        else onRestoreState(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getContentView(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreatedOk(view, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        onSaveState(outState);
    }
}
