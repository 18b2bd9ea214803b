/*
 * Binds a loading-state layout rooted in a FrameLayout to typed references for a loading
 * container, a progress bar, a retry button and a list view. inflate builds the view from its
 * layout resource, optionally attaches it, and calls bind. bind resolves the four children by id,
 * throws a NullPointerException naming the first absent one, then casts the root and constructs
 * the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.R;

/**
 * 리스트 로딩 상태 바인딩 클래스
 * 
 * 레이아웃, 프로그레스바, 버튼, 리스트뷰를 포함합니다.
 */
public final class ListLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final ListView listView;

  /**
   * listView comes before retryButton in the parameters, unlike the field declarations, matching
   * the order in which bind resolves them. Both have distinct types, so swapping them would not
   * compile.
   */
  private ListLoadingBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout loadingLayout,
      @NonNull ProgressBar progressBar, @NonNull ListView listView, @NonNull Button retryButton) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.progressBar = progressBar;
    this.listView = listView;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Layout params come from parent, while attachment is left to addView and done only when
    // attachToParent is true. A null parent together with attachToParent true throws at addView.
    View root = inflater.inflate(R.CommonResourceIds.listLoading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 뷰 바인딩 생성 메서드
   * 
   * 리스트 로딩 레이아웃에서 레이아웃, 프로그레스바, 리스트뷰, 버튼을 찾아 바인딩
   * 
   * @param rootView 리스트 로딩 화면의 루트 FrameLayout
   * @return ListLoadingBinding 객체 (null 불가능한 바인딩)
   * @throws NullPointerException 필수 컴포넌트를 찾을 수 없는 경우
   */
  @NonNull
  public static ListLoadingBinding bind(@NonNull View rootView) {
    // 1. 로딩 레이아웃
    int id = app.resources2.R.ResourceIds.loadingLayout;
    LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
    if (loadingLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // 2. 프로그레스 바
    id = app.resources2.R.ResourceIds.progressBar;
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // 3. 리스트뷰
    id = app.resources2.R.ResourceIds.listView;
    // The list view is resolved before the retry button, so when both are absent the reported id
    // is the list view's.
    ListView listView = ViewBindings.findChildViewById(rootView, id);
    if (listView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // 4. 버튼
    id = app.resources2.R.ResourceIds.retryButton;
    Button retryButton = ViewBindings.findChildViewById(rootView, id);
    if (retryButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // A root that is not a FrameLayout raises ClassCastException here, and only after every child
    // lookup has passed.
    return new ListLoadingBinding((FrameLayout) rootView, loadingLayout, progressBar, listView, retryButton);
  }
}
