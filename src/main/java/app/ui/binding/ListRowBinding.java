package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.R;

/**
 * 리스트 행 바인딩 클래스
 * 
 * 아이콘, 제목 텍스트, 상세 텍스트, 컨테이너로 구성된 행을 관리합니다.
 */
public final class ListRowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final LinearLayout container;

  private ListRowBinding(@NonNull View rootView, @NonNull ImageView iconView, @NonNull TextView titleText,
      @NonNull TextView detailText, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.titleText = titleText;
    this.detailText = detailText;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * 리스트 행을 부모 컨테이너에 직접 인플레이트하는 메서드
   * 
   * @param inflater LayoutInflater 객체
   * @param parent 아이템을 추가할 부모 컨테이너
   * @return ListRowBinding 객체
   * @throws NullPointerException parent가 null인 경우
   */
  @NonNull
  public static ListRowBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime. Without this check, a null parent would make the
    // inflater return the row unattached instead of failing.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the row to parent and returns parent, not the row. So
    // rootView, and getRoot(), is parent, which is why the root is held as a plain View and never
    // cast.
    View root = inflater.inflate(R.CommonResourceIds.listRow, parent);
    return bind(root);
  }

  /**
   * 뷰 바인딩 생성 메서드
   * 
   * 리스트 행 레이아웃에서 각 컴포넌트를 찾아 바인딩 객체를 생성
   * 
   * @param rootView 리스트 행의 루트 View
   * @return ListRowBinding 객체 (null 불가능한 바인딩)
   * @throws NullPointerException 필수 컴포넌트를 찾을 수 없는 경우
   */
  @NonNull
  public static ListRowBinding bind(@NonNull View rootView) {
    // 1. 행 아이콘
    int id = app.resources2.R.ResourceIds.rowIcon;
    // Lookups search every child of parent. If parent already holds other rows, the first match in
    // child order is bound, which may not be the row just added.
    ImageView iconView = ViewBindings.findChildViewById(rootView, id);
    if (iconView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // 2. 제목 텍스트
    id = app.resources2.R.ResourceIds.rowTitleText;
    TextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // 3. 상세 텍스트
    id = app.resources2.R.ResourceIds.rowDetailText;
    TextView detailText = ViewBindings.findChildViewById(rootView, id);
    if (detailText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // 4. 컨테이너 레이아웃
    id = app.resources2.R.ResourceIds.rowContainer;
    LinearLayout container = ViewBindings.findChildViewById(rootView, id);
    if (container == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    return new ListRowBinding(rootView, iconView, titleText, detailText, container);
  }
}
