package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources2.R;

/**
 * 단일 레이아웃 바인딩 클래스
 * 
 * 하위 뷰 참조 없이 루트 LinearLayout만 보관하는 바인딩입니다.
 */
public final class SingleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SingleLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.CommonResourceIds.singleLayout, parent, false);
    // attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 단순 뷰 바인딩 생성 메서드
   * 
   * @param rootView LinearLayout 타입의 루트 뷰
   * @return SingleLayoutBinding 객체
   * @throws NullPointerException rootView가 null인 경우
   */
  @NonNull
  public static SingleLayoutBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would yield a binding that
    // holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child views are looked up. A root that is not a LinearLayout throws ClassCastException.
    return new SingleLayoutBinding((LinearLayout) rootView);
  }
}
