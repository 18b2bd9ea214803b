package ui.emptystate

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import valdadex.components.compose.AppDivider
import valdadex.components.compose.BodyText
import ui.components.ButtonTextAlign
import ui.components.LinkButton
import ui.components.StyledText
import valdadex.components.compose.appClickable
import valdadex.components.compose.appColors

/**
 * “검색 결과 없음” 빈상태(아이콘 + 텍스트 + 내용 + 하단 Footer)를 그리는 공통 구성요소입니다.
 *
 * @param text 상단 메시지 텍스트
 * @param content 본문 컨텐츠(예: 팁 리스트)
 * @param modifier 레이아웃 수정자
 * @param footer 하단에 붙는 액션 영역 (옵션)
 * @param icon 상단 아이콘 (옵션)
 */
@Composable
private fun NoResultsBaseView(
    text: String,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    footer: (@Composable () -> Unit)? = null,
    icon: Painter? = null
) {
    // spacedBy puts 16dp only between children that are actually emitted, so a null icon or footer
    // leaves no empty gap.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        icon?.let {
            Image(
                painter = it,
                contentDescription = null
            )
        }
        StyledText(
            text = text,
            style = MaterialTheme.typography.titleMedium
        )

        content()

        footer?.invoke()
    }
}

/**
 * 팁 아이콘 + 텍스트 한 줄을 나타내는 Row 입니다.
 *
 * @param text 팁 텍스트 문자열 리소스 ID
 * @param modifier 레이아웃 수정자
 */
@Composable
private fun TipRow(
    text: Int,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative, so screen readers skip it and read only the tip text.
        Icon(
            painter = painterResource(R.drawable.ic_tip),
            contentDescription = null,
            tint = MaterialTheme.appColors.iconTint
        )

        Spacer(
            modifier = Modifier.width(8.dp)
        )

        // text must be a string resource ID, because it is resolved here with stringResource.
        BodyText(
            text = stringResource(text)
        )
    }
}

/**
 * 검색 결과가 없을 때 팁을 제안하는 빈상태 뷰입니다.
 *
 * @param modifier 레이아웃 수정자
 * @param onTipsClick 팁 목록 클릭 액션
 * @param onSaveSearchClick 검색 저장 액션
 */
@Composable
fun ValdadexNoResultsSearchTips(
    modifier: Modifier = Modifier,
    onTipsClick: () -> Unit,
    onSaveSearchClick: () -> Unit
) {
    val text = stringResource(R.string.no_results_search_tips_title)
    val icon = painterResource(R.drawable.ic_no_results)

    NoResultsBaseView(
        text = text,
        content = {
            Column(
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .appClickable(onClick = onTipsClick),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // The rows have no handlers of their own; the whole column is one click target
                // that calls onTipsClick.
                TipRow(R.string.no_results_search_tip_1)
                TipRow(R.string.no_results_search_tip_2)
                TipRow(R.string.no_results_search_tip_3)
                TipRow(R.string.no_results_search_tip_4)
            }
        },
        modifier = modifier,
        footer = {
            // 링크 텍스트 버튼
            val buttonText = stringResource(R.string.no_results_save_search)
            val buttonIcon = painterResource(R.drawable.ic_save_search)
            val mainColor = MaterialTheme.appColors.link

            LinkButton(
                onClick = onSaveSearchClick,
                text = buttonText,
                leadingIcon = buttonIcon,
                textAlign = ButtonTextAlign.TextStart,
                modifier = Modifier.wrapContentWidth(),
                color = mainColor
            )
        },
        icon = icon
    )
}

/**
 * 검색 저장 액션을 유도하는 빈상태 CTA 뷰입니다.
 *
 * @param modifier 레이아웃 수정자
 * @param onSaveSearchClick 검색 저장 액션
 * @param showDivider 하단 Divider 표시 여부
 */
@Composable
fun ValdadexSaveYourSearchHint(
    modifier: Modifier = Modifier,
    onSaveSearchClick: () -> Unit,
    showDivider: Boolean = false
) {
    // The caller's modifier goes to the base view, not this outer Column, so the divider sits
    // below and outside any padding or size the caller sets.
    Column {
        val text = stringResource(R.string.no_results_save_search_hint_title)

        // An empty content lambda emits no layout node, so spacedBy adds no extra gap between the
        // title and the footer.
        NoResultsBaseView(
            text = text,
            content = {},
            modifier = modifier,
            footer = {
                // 링크 텍스트 버튼
                val buttonText = stringResource(R.string.no_results_save_search)
                val icon = painterResource(R.drawable.ic_save_search)
                val mainColor = MaterialTheme.appColors.link

                LinkButton(
                    onClick = onSaveSearchClick,
                    text = buttonText,
                    leadingIcon = icon,
                    textAlign = ButtonTextAlign.TextStart,
                    modifier = Modifier.wrapContentWidth(),
                    color = mainColor
                )
            }
        )

        // 하단 Divider
        if (showDivider) {
            // padding(16.dp) applies to all four sides, so the divider is inset horizontally and
            // has space above and below it.
            AppDivider(
                modifier = Modifier.padding(16.dp)
            )
        }
    }
}
