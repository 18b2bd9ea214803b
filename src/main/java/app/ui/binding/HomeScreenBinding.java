/*
 * Binds the home screen, rooted in a RelativeLayout, to typed references for ten BigIconCell
 * views, two ComposeView hosts, a pull-to-refresh component, a scroll view, layout containers and
 * an empty-state text. inflate creates the layout from its resource, optionally attaches it to a
 * parent, and passes it to bind. bind resolves each child by id in a fixed sequence and throws a
 * NullPointerException naming the first missing id. It casts the root to RelativeLayout partway
 * through and hands everything to the private constructor. The root is stored twice, as rootView
 * for getRoot and as the public contentRoot field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.R;

import com.valdadex.valdadex.components.ValdadexPullToRefresh;
import com.valdadex.valdadex.components.cell.BigIconCell;

/**
 * 홈 화면 바인딩 클래스
 * 
 * 여러 BigIconCell, 레이아웃 컨테이너, Compose 뷰, 풀투 리프레시 등을 포함합니다.
 */
public final class HomeScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * 루트 레이아웃 자체를 가리키는 참조
   */
  @NonNull
  public final RelativeLayout contentRoot;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ValdadexPullToRefresh refreshLayout;

  @NonNull
  public final FrameLayout footerLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final BigIconCell firstCell;

  @NonNull
  public final BigIconCell secondCell;

  @NonNull
  public final BigIconCell thirdCell;

  @NonNull
  public final BigIconCell fourthCell;

  @NonNull
  public final BigIconCell fifthCell;

  @NonNull
  public final BigIconCell sixthCell;

  @NonNull
  public final BigIconCell seventhCell;

  @NonNull
  public final BigIconCell eighthCell;

  @NonNull
  public final BigIconCell ninthCell;

  @NonNull
  public final BigIconCell tenthCell;

  @NonNull
  public final ComposeView firstCompose;

  @NonNull
  public final ComposeView secondCompose;

  @NonNull
  public final TextView emptyText;

  /**
   * Parameter order follows the lookup order in bind rather than the field declarations:
   * firstCompose sits between eighthCell and ninthCell, and contentRoot follows refreshLayout. Ten
   * parameters share the BigIconCell type, so a misplaced argument still compiles and silently
   * assigns a cell to the wrong field.
   */
  private HomeScreenBinding(@NonNull RelativeLayout rootView, @NonNull BigIconCell firstCell,
      @NonNull LinearLayout contentLayout, @NonNull BigIconCell secondCell, @NonNull BigIconCell thirdCell,
      @NonNull BigIconCell fourthCell, @NonNull BigIconCell fifthCell, @NonNull BigIconCell sixthCell,
      @NonNull BigIconCell seventhCell, @NonNull BigIconCell eighthCell, @NonNull ComposeView firstCompose,
      @NonNull BigIconCell ninthCell, @NonNull BigIconCell tenthCell, @NonNull ComposeView secondCompose,
      @NonNull ValdadexPullToRefresh refreshLayout, @NonNull RelativeLayout contentRoot,
      @NonNull NestedScrollView scrollView, @NonNull FrameLayout footerLayout, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.firstCell = firstCell;
    this.contentLayout = contentLayout;
    this.secondCell = secondCell;
    this.thirdCell = thirdCell;
    this.fourthCell = fourthCell;
    this.fifthCell = fifthCell;
    this.sixthCell = sixthCell;
    this.seventhCell = seventhCell;
    this.eighthCell = eighthCell;
    this.firstCompose = firstCompose;
    this.ninthCell = ninthCell;
    this.tenthCell = tenthCell;
    this.secondCompose = secondCompose;
    this.refreshLayout = refreshLayout;
    this.contentRoot = contentRoot;
    this.scrollView = scrollView;
    this.footerLayout = footerLayout;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and passing false for
    // attachToParent keeps addView from being called on that null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater receives parent only to derive layout params for the root. Attachment is
    // deferred to addView so it happens once, and only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.CommonResourceIds.homeScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 뷰 바인딩 생성 메서드
   * 
   * 레이아웃의 모든 UI 컴포넌트를 찾아서 바인딩 객체를 생성합니다.
   * 
   * @param rootView 홈 화면의 루트 뷰 (RelativeLayout)
   * @return HomeScreenBinding 객체 (null 불가능한 바인딩)
   * @throws NullPointerException 필수 컴포넌트를 찾을 수 없는 경우
   */
  @NonNull
  public static HomeScreenBinding bind(@NonNull View rootView) {
    // 첫 번째 셀
    int id = app.resources2.R.ResourceIds.homeFirstCell;
    // findChildViewById walks the children of rootView, not rootView itself, and returns null when
    // rootView is not a ViewGroup. On a leaf view every lookup below would fail, so bind throws at
    // this first id.
    BigIconCell firstCell = ViewBindings.findChildViewById(rootView, id);
    if (firstCell == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // 컨텐츠 레이아웃
    id = app.resources2.R.ResourceIds.homeContent;
    LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
    if (contentLayout == null) {
        // getResourceName turns the numeric id into its package:type/entry name so the message
        // identifies the missing view. It throws Resources.NotFoundException if the id is unknown
        // to the resources.
        throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(id));
    }

    // 두 번째 셀
    id = R.ResourceIds.homeSecondCell;
    // From here the ids come through the imported R, which is the same app.resources2.R class
    // written in full above, so both spellings read from one id set.
    BigIconCell secondCell = ViewBindings.findChildViewById(rootView, id);
    if (secondCell == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.ResourceIds.homeThirdCell;
    BigIconCell thirdCell = ViewBindings.findChildViewById(rootView, id);
    if (thirdCell == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.ResourceIds.homeFourthCell;
    BigIconCell fourthCell = ViewBindings.findChildViewById(rootView, id);
    if (fourthCell == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.ResourceIds.homeFifthCell;
    BigIconCell fifthCell = ViewBindings.findChildViewById(rootView, id);
    if (fifthCell == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.ResourceIds.homeSixthCell;
    BigIconCell sixthCell = ViewBindings.findChildViewById(rootView, id);
    if (sixthCell == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.ResourceIds.homeSeventhCell;
    BigIconCell seventhCell = ViewBindings.findChildViewById(rootView, id);
    if (seventhCell == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.ResourceIds.homeEighthCell;
    BigIconCell eighthCell = ViewBindings.findChildViewById(rootView, id);
    if (eighthCell == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // The first ComposeView is looked up between the eighth and ninth cells. The order only
    // decides which missing id is reported first, since any absence aborts the whole bind.
    id = R.ResourceIds.homeFirstCompose;
    ComposeView firstCompose = ViewBindings.findChildViewById(rootView, id);
    if (firstCompose == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.ResourceIds.homeNinthCell;
    BigIconCell ninthCell = ViewBindings.findChildViewById(rootView, id);
    if (ninthCell == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.ResourceIds.homeTenthCell;
    BigIconCell tenthCell = ViewBindings.findChildViewById(rootView, id);
    if (tenthCell == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.ResourceIds.homeSecondCompose;
    ComposeView secondCompose = ViewBindings.findChildViewById(rootView, id);
    if (secondCompose == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // 당겨서 새로고침 레이아웃
    id = R.ResourceIds.pullToRefresh;
    ValdadexPullToRefresh refreshLayout = ViewBindings.findChildViewById(rootView, id);
    if (refreshLayout == null) {
      throw new NullPointerException(
          "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // The root cast happens after the pull-to-refresh lookup. A root that is not a RelativeLayout,
    // with all earlier children present, fails here with ClassCastException before the scroll view
    // is checked.
    RelativeLayout contentRoot = (RelativeLayout) rootView;

    // 스크롤뷰
    id = R.ResourceIds.scrollView;
    // This id name is also used by TroubleshootScreenBinding, where the found view is typed as a
    // ScrollView instead of a NestedScrollView.
    NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
    if (scrollView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // 하단 레이아웃
    id = R.ResourceIds.homeFooter;
    FrameLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
    if (footerLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // 텍스트
    id = R.ResourceIds.homeEmptyText;
    TextView emptyText = ViewBindings.findChildViewById(rootView, id);
    if (emptyText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // The same object goes into both the rootView and the contentRoot positions. Changing one of
    // these two arguments without the other would make getRoot() and the contentRoot field point
    // at different views.
    return new HomeScreenBinding(contentRoot, firstCell, contentLayout, secondCell, thirdCell,
        fourthCell, fifthCell, sixthCell, seventhCell, eighthCell, firstCompose, ninthCell,
        tenthCell, secondCompose, refreshLayout, contentRoot, scrollView, footerLayout, emptyText);
  }
}
