// Stand-in for the shizhefei ViewPagerIndicator BaseFragment (com.shizhefei.fragment): subclasses build their
// view in onCreateView(Bundle) and hand it over with setContentView.
package com.shizhefei.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
    private View contentView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        onCreateView(savedInstanceState);
        return contentView;
    }

    protected void onCreateView(@Nullable Bundle savedInstanceState) { }

    public void setContentView(View view) {
        contentView = view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
    }
}
