/*
 * Binds a troubleshooting screen, rooted in a ConstraintLayout, to typed references for a toolbar,
 * a scroll view, a content layout, three TroubleshootCell rows and an action button. inflate
 * builds the view from its layout resource, attaches it only when attachToParent is true, and
 * passes it to bind. bind resolves the seven children in a fixed order and stops with a
 * NullPointerException naming the first absent id. It then casts the root and calls the private
 * constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.R;

import com.valdadex.valdadex.components.toolbar.SimpleToolbar;
import com.valdadex.valdadex.screens.settings.notification.troubleshoot.TroubleshootCell;

/**
 * 문제해결 화면 바인딩 클래스
 * 
 * 툴바, 스크롤뷰, 여러 문제해결 셀들, 버튼을 포함합니다.
 */
public final class TroubleshootScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleToolbar toolbar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TroubleshootCell firstCell;

  @NonNull
  public final TroubleshootCell secondCell;

  @NonNull
  public final TroubleshootCell thirdCell;

  @NonNull
  public final Button actionButton;

  /**
   * Parameters follow bind's lookup order, not field declaration order: the first cell comes
   * before contentLayout, and scrollView and toolbar come after the cells. The three
   * TroubleshootCell arguments share a type, so swapping them compiles but changes which row each
   * field points to.
   */
  private TroubleshootScreenBinding(@NonNull ConstraintLayout rootView, @NonNull TroubleshootCell firstCell,
      @NonNull LinearLayout contentLayout, @NonNull TroubleshootCell secondCell,
      @NonNull TroubleshootCell thirdCell, @NonNull ScrollView scrollView, @NonNull SimpleToolbar toolbar,
      @NonNull Button actionButton) {
    this.rootView = rootView;
    this.firstCell = firstCell;
    this.contentLayout = contentLayout;
    this.secondCell = secondCell;
    this.thirdCell = thirdCell;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TroubleshootScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is returned detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TroubleshootScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for layout params. The separate addView call attaches the root when
    // requested and then requires parent to be non-null.
    View root = inflater.inflate(R.CommonResourceIds.troubleshootScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 뷰 바인딩 생성 메서드
   * 
   * 문제해결 화면 레이아웃에서 툴바, 스크롤뷰, 여러 문제해결 셀들, 버튼을 찾아 바인딩
   * 
   * @param rootView 문제해결 화면의 루트 ConstraintLayout
   * @return TroubleshootScreenBinding 객체 (null 불가능한 바인딩)
   * @throws NullPointerException 필수 컴포넌트를 찾을 수 없는 경우
   */
  @NonNull
  public static TroubleshootScreenBinding bind(@NonNull View rootView) {
    // 1. 첫 번째 문제해결 셀
    int id = app.resources2.R.ResourceIds.troubleshootFirstCell;
    // findChildViewById searches rootView's descendants, not rootView itself, and returns null for
    // a root that is not a ViewGroup. A root of the wrong kind therefore fails here, at the first
    // id.
    TroubleshootCell firstCell = ViewBindings.findChildViewById(rootView, id);
    if (firstCell == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // 2. 컨텐츠 레이아웃
    id = app.resources2.R.ResourceIds.troubleshootContent;
    LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
    if (contentLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // 3. 두 번째 문제해결 셀
    id = app.resources2.R.ResourceIds.troubleshootSecondCell;
    TroubleshootCell secondCell = ViewBindings.findChildViewById(rootView, id);
    if (secondCell == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // 4. 세 번째 문제해결 셀
    id = app.resources2.R.ResourceIds.troubleshootThirdCell;
    TroubleshootCell thirdCell = ViewBindings.findChildViewById(rootView, id);
    if (thirdCell == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // 5. 스크롤뷰
    id = app.resources2.R.ResourceIds.scrollView;
    // The scrollView id name is shared with HomeScreenBinding, which types its view as
    // NestedScrollView. Here the assignment casts the found view to ScrollView.
    ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
    if (scrollView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // 6. 툴바
    id = app.resources2.R.ResourceIds.toolbar;
    // SimpleToolbar is resolved after the scroll view, so its absence is reported only when every
    // earlier child was found.
    SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // 7. 버튼
    id = app.resources2.R.ResourceIds.troubleshootActionButton;
    Button actionButton = ViewBindings.findChildViewById(rootView, id);
    if (actionButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // The root cast is the last check, so a root that is not a ConstraintLayout surfaces as
    // ClassCastException only after all seven lookups pass.
    return new TroubleshootScreenBinding((ConstraintLayout) rootView, firstCell, contentLayout, secondCell, thirdCell,
        scrollView, toolbar, actionButton);
  }
}
