package design

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import valdadex.components.compose.AppTheme

/** The small label above a section of a sheet, in the secondary text color. */
@Composable
fun SectionLabel(text: String, modifier: Modifier = Modifier) =
    Text(text = text, modifier = modifier, color = AppTheme.colors.textSecondary, fontSize = 12.sp, fontWeight = FontWeight.Medium)
