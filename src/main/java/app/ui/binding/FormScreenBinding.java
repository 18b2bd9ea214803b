/*
 * Binds a form screen whose root is a NestedScrollView to typed references for two ValdadexCell
 * views, a divider, three text views and an EditText. inflate turns the form layout into a view,
 * optionally adds it to a parent, and delegates to bind. bind looks up the seven children in a
 * fixed order, stopping at the first absent id with a NullPointerException that names it. Only
 * then does it cast the root and call the private constructor. The resulting object holds those
 * references for the screen's code to use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.R;

import com.valdadex.valdadex.components.cell.ValdadexCell;

/**
 * 폼 화면 바인딩 클래스
 * 
 * NestedScrollView를 루트로 하며 셀, 텍스트, 입력 필드를 포함합니다.
 */
public final class FormScreenBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ValdadexCell headerCell;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ValdadexCell actionCell;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final EditText inputField;

  /**
   * Arguments are positional and several share a type: headerCell and actionCell are both
   * ValdadexCell, and titleText, subtitleText and footerText are all TextView. Swapping two of
   * them at the call in bind still compiles but wires the wrong view to a field.
   */
  private FormScreenBinding(@NonNull NestedScrollView rootView, @NonNull ValdadexCell headerCell,
      @NonNull View divider, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull ValdadexCell actionCell, @NonNull TextView footerText, @NonNull EditText inputField) {
    this.rootView = rootView;
    this.headerCell = headerCell;
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionCell = actionCell;
    this.footerText = footerText;
    this.inputField = inputField;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FormScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params for the root, but attaching is left to the addView call so
    // that it happens only when attachToParent is true. In that case parent must be non-null.
    View root = inflater.inflate(R.CommonResourceIds.formScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 뷰 바인딩 생성 메서드
   * 
   * 폼 화면 레이아웃에서 셀, 텍스트, 입력 필드를 찾아 바인딩
   * 
   * @param rootView 폼 화면의 루트 NestedScrollView
   * @return FormScreenBinding 객체 (null 불가능한 바인딩)
   * @throws NullPointerException 필수 컴포넌트를 찾을 수 없는 경우
   */
  @NonNull
  public static FormScreenBinding bind(@NonNull View rootView) {
    // 1. 상단 셀
    int id = app.resources2.R.ResourceIds.formHeaderCell;
    // findChildViewById is generic, so the result is cast to ValdadexCell on assignment. An id
    // that resolves to a different view type raises ClassCastException rather than reaching the
    // null check.
    ValdadexCell headerCell = ViewBindings.findChildViewById(rootView, id);
    if (headerCell == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // 2. 구분선
    id = app.resources2.R.ResourceIds.formDivider;
    View divider = ViewBindings.findChildViewById(rootView, id);
    if (divider == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // 3. 제목 텍스트
    id = app.resources2.R.ResourceIds.formTitleText;
    TextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // 4. 부제목 텍스트
    id = app.resources2.R.ResourceIds.formSubtitleText;
    TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
    if (subtitleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // 5. 액션 셀
    id = app.resources2.R.ResourceIds.formActionCell;
    ValdadexCell actionCell = ViewBindings.findChildViewById(rootView, id);
    if (actionCell == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // 6. 하단 텍스트
    id = app.resources2.R.ResourceIds.formFooterText;
    TextView footerText = ViewBindings.findChildViewById(rootView, id);
    if (footerText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // 7. 입력 필드
    id = app.resources2.R.ResourceIds.formInputField;
    // Because inputField is typed as EditText, a plain TextView carrying this id fails the
    // assignment cast rather than the null check.
    EditText inputField = ViewBindings.findChildViewById(rootView, id);
    if (inputField == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    return new FormScreenBinding((NestedScrollView) rootView, headerCell, divider, titleText, subtitleText,
        actionCell, footerText, inputField);
  }
}
