/*
 * Binds a profile header layout rooted in a FrameLayout to typed references for an inner
 * container, an avatar image and four text views. Only the three-argument inflate exists, so
 * callers always choose the parent and whether to attach. It delegates to bind, which looks up
 * each child by id, throws a NullPointerException naming the first missing one, and then casts the
 * root. The resulting object exposes the children as public final fields and the root through
 * getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.R;

/**
 * 프로필 헤더 바인딩 클래스
 * 
 * FrameLayout을 루트로 하며 컨테이너, 이미지, 네 개의 텍스트를 포함합니다.
 */
public final class ProfileHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView dateText;

  /**
   * The four TextView parameters are positional. Swapping nameText, ratingText, countText or
   * dateText at the call in bind compiles but puts text in the wrong view.
   */
  private ProfileHeaderBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView avatarView, @NonNull TextView nameText, @NonNull TextView ratingText,
      @NonNull TextView countText, @NonNull TextView dateText) {
    this.rootView = rootView;
    this.container = container;
    this.avatarView = avatarView;
    this.nameText = nameText;
    this.ratingText = ratingText;
    this.countText = countText;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, which may be null, only supplies layout params here. When attachToParent is true it
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(R.CommonResourceIds.profileHeader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 뷰 바인딩 생성 메서드
   * 
   * 프로필 헤더 레이아웃에서 컨테이너, 이미지, 텍스트들을 찾아 바인딩
   * 
   * @param rootView 프로필 헤더의 루트 FrameLayout
   * @return ProfileHeaderBinding 객체 (null 불가능한 바인딩)
   * @throws NullPointerException 필수 컴포넌트를 찾을 수 없는 경우
   */
  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    // 1. 컨테이너
    int id = app.resources2.R.ResourceIds.profileHeaderContainer;
    // The inner container is also a FrameLayout, but it is a descendant found by id and distinct
    // from the root, since findChildViewById never matches the root itself.
    FrameLayout container = ViewBindings.findChildViewById(rootView, id);
    if (container == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // 2. 아바타 이미지
    id = app.resources2.R.ResourceIds.profileAvatar;
    ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
    if (avatarView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // 3. 이름 텍스트
    id = app.resources2.R.ResourceIds.profileNameText;
    TextView nameText = ViewBindings.findChildViewById(rootView, id);
    if (nameText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // 4. 평가 텍스트
    id = app.resources2.R.ResourceIds.profileRatingText;
    TextView ratingText = ViewBindings.findChildViewById(rootView, id);
    if (ratingText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // 5. 카운트 텍스트
    id = app.resources2.R.ResourceIds.profileCountText;
    TextView countText = ViewBindings.findChildViewById(rootView, id);
    if (countText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // 6. 날짜 텍스트
    id = app.resources2.R.ResourceIds.profileDateText;
    TextView dateText = ViewBindings.findChildViewById(rootView, id);
    if (dateText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // The root cast comes last, so a wrong root type is reported as ClassCastException only when
    // all six children exist.
    return new ProfileHeaderBinding((FrameLayout) rootView, container, avatarView, nameText, ratingText, countText,
        dateText);
  }
}
