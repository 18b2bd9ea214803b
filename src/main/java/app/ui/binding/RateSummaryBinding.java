/*
 * Binds a rating summary layout rooted in a ConstraintLayout to typed references for three text
 * views and a RateView. inflate creates the view from its layout resource, attaches it only when
 * asked, and calls bind. bind finds each child by id, throws a NullPointerException naming the
 * first missing id, and casts the root before calling the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.R;

import com.valdadex.valdadex.screens.profile.user.components.RateView;

/**
 * 평가 요약 바인딩 클래스
 * 
 * 텍스트들과 RateView를 포함합니다.
 */
public final class RateSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final RateView rateView;

  @NonNull
  public final TextView footerText;

  private RateSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull RateView rateView, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.rateView = rateView;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params. addView, which runs only when attachToParent is true, does
    // the attaching and needs a non-null parent.
    View root = inflater.inflate(R.CommonResourceIds.rateSummary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 뷰 바인딩 생성 메서드
   * 
   * 평가 요약 레이아웃에서 텍스트들과 RateView를 찾아 바인딩
   * 
   * @param rootView 평가 요약의 루트 ConstraintLayout
   * @return RateSummaryBinding 객체 (null 불가능한 바인딩)
   * @throws NullPointerException 필수 컴포넌트를 찾을 수 없는 경우
   */
  @NonNull
  public static RateSummaryBinding bind(@NonNull View rootView) {
    // 1. 첫 번째 텍스트
    int id = app.resources2.R.ResourceIds.rateFirstText;
    TextView firstText = ViewBindings.findChildViewById(rootView, id);
    if (firstText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // 2. 두 번째 텍스트
    id = app.resources2.R.ResourceIds.rateSecondText;
    TextView secondText = ViewBindings.findChildViewById(rootView, id);
    if (secondText == null) {
      throw new NullPointerException(
          "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // 3. 평가 뷰
    id = app.resources2.R.ResourceIds.rateView;
    // The assignment casts the found view to RateView, so a different view type under this id
    // raises ClassCastException instead of reaching the null check.
    RateView rateView = ViewBindings.findChildViewById(rootView, id);
    if (rateView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // 4. 하단 텍스트
    id = app.resources2.R.ResourceIds.subtitleText;
    // footerText is looked up with the shared subtitleText id, the same id CardItemBinding uses,
    // rather than a rate-specific one. The layout must therefore declare its footer under that id.
    TextView footerText = ViewBindings.findChildViewById(rootView, id);
    if (footerText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // The ConstraintLayout cast runs only after all four children have been found.
    return new RateSummaryBinding((ConstraintLayout) rootView, firstText, secondText, rateView, footerText);
  }
}
