/*
 * Binds a row layout whose root is a LinearLayout to typed references for a header text, a value
 * text, a separator view and a note text. The inflate overloads turn the layout resource into a
 * view and hand it to bind. bind looks up each child by id and throws a NullPointerException
 * naming the first id that is absent. The one-argument inflate creates a detached row with no
 * parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.R;

/**
 * 상세 행 바인딩 클래스
 * 
 * 텍스트 세 개와 구분선 뷰를 포함합니다.
 */
public final class DetailRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView noteText;

  private DetailRowBinding(@NonNull LinearLayout rootView, @NonNull TextView headerText,
      @NonNull TextView valueText, @NonNull View separator, @NonNull TextView noteText) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.valueText = valueText;
    this.separator = separator;
    this.noteText = noteText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Passing
    // false keeps the inflater from attaching, and the optional addView below does that instead.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.CommonResourceIds.detailRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 뷰 바인딩 생성 메서드
   * 
   * 상세 행 레이아웃에서 텍스트들과 구분선을 찾아 바인딩
   * 
   * @param rootView 상세 행의 루트 LinearLayout
   * @return DetailRowBinding 객체 (null 불가능한 바인딩)
   * @throws NullPointerException 필수 컴포넌트를 찾을 수 없는 경우
   */
  @NonNull
  public static DetailRowBinding bind(@NonNull View rootView) {
    // 1. 헤더 텍스트
    int id = app.resources2.R.ResourceIds.detailHeaderText;
    TextView headerText = ViewBindings.findChildViewById(rootView, id);
    if (headerText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // 2. 값 텍스트
    id = app.resources2.R.ResourceIds.detailValueText;
    TextView valueText = ViewBindings.findChildViewById(rootView, id);
    if (valueText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // 3. 구분선
    id = app.resources2.R.ResourceIds.detailSeparator;
    // The separator is held as a plain View, so any view type carrying this id satisfies the
    // lookup.
    View separator = ViewBindings.findChildViewById(rootView, id);
    if (separator == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // 4. 부가 텍스트
    id = app.resources2.R.ResourceIds.detailNoteText;
    TextView noteText = ViewBindings.findChildViewById(rootView, id);
    if (noteText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // A root that is not a LinearLayout fails with ClassCastException here, and only after all
    // four children were found.
    return new DetailRowBinding((LinearLayout) rootView, headerText, valueText, separator, noteText);
  }
}
