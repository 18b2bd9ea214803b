/*
 * Copies the R.string ids of the close, open-externally and open-with labels and of the PDF
 * download and load error texts into constants of the same names, for callers that resolve strings
 * by id.
 */
package resources;

/** Resource ids of the app's R, under the names the code uses. */
public final class StringResourceIds {
    private StringResourceIds() {
    }

    public static final int close = com.valdadex.valdadex.R.string.close;
    public static final int openExternally = com.valdadex.valdadex.R.string.openExternally;
    public static final int openWith = com.valdadex.valdadex.R.string.openWith;
    public static final int pdfDownloadFailed = com.valdadex.valdadex.R.string.pdfDownloadFailed;
    public static final int pdfLoadErrorMessage = com.valdadex.valdadex.R.string.pdfLoadErrorMessage;
    public static final int pdfLoadErrorTitle = com.valdadex.valdadex.R.string.pdfLoadErrorTitle;
}
