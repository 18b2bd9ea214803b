/*
 * Holds typed references to the views of a card layout whose root is a MaterialCardView. Callers
 * get an instance only through bind, which looks up each child by resource id, stops with a
 * NullPointerException naming the first id it cannot find, and then passes the views to the
 * private constructor. There is no inflate factory here, so the card view must already exist
 * before bind is called. getRoot then returns that same card view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

/**
 * 카드 아이템 바인딩 클래스
 * 
 * MaterialCardView를 루트로 하는 카드 레이아웃의 뷰들을 보관합니다.
 */
public final class CardItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView primaryImage;

  @NonNull
  public final ImageView secondaryImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private CardItemBinding(@NonNull MaterialCardView rootView, @NonNull FrameLayout container,
      @NonNull ImageView primaryImage, @NonNull ImageView secondaryImage, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.container = container;
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * 뷰 바인딩 생성 메서드
   * 
   * 카드 레이아웃에서 각 컴포넌트를 찾아 바인딩 객체를 생성
   * 
   * @param rootView 카드의 루트 MaterialCardView
   * @return CardItemBinding 객체 (null 불가능한 바인딩)
   * @throws NullPointerException 필수 컴포넌트를 찾을 수 없는 경우
   */
  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    // 1. 컨테이너
    int id = app.resources2.R.ResourceIds.cardContainer;
    // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
    // yields null when rootView is not a ViewGroup. So both an absent id and a root that is a leaf
    // view end in the exception below.
    FrameLayout container = ViewBindings.findChildViewById(rootView, id);
    if (container == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // 2. 첫 번째 이미지
    id = app.resources2.R.ResourceIds.cardPrimaryImage;
    ImageView primaryImage = ViewBindings.findChildViewById(rootView, id);
    if (primaryImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // 3. 두 번째 이미지
    id = app.resources2.R.ResourceIds.cardSecondaryImage;
    ImageView secondaryImage = ViewBindings.findChildViewById(rootView, id);
    if (secondaryImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // 4. 제목 텍스트
    id = app.resources2.R.ResourceIds.cardTitleText;
    TextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // 5. 부제목 텍스트
    id = app.resources2.R.ResourceIds.subtitleText;
    TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
    if (subtitleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // The cast runs only after all five lookups succeed, so a root that is not a MaterialCardView
    // surfaces here as a ClassCastException rather than as a missing-view error. The subtitle id
    // used above is the same one RateSummaryBinding looks up.
    return new CardItemBinding((MaterialCardView) rootView, container, primaryImage, secondaryImage, titleText,
        subtitleText);
  }
}
