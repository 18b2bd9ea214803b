/*
 * Turns the activity's incoming intent into a result for the request that browserSwitchClient.b
 * reports as pending. A data URI whose scheme matches the request yields a code-1 result carrying
 * that URI. Otherwise, if the request still has shouldNotify set, it yields a code-2 result
 * without a URI. resolveResult acts on that code through the client, and finishBrowserSwitch hands
 * code-1 results to client.f. getPendingResult and clearPendingResult read and clear what the
 * client reports through c and g.
 */
package app.payment2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import Q5.A_2;
import Q5.E_2;
import Q5.y_2;

public class BrowserSwitchHandler {

    private final RequestFactory requestFactory;
    private final y_2 browserSwitchClient;
    private final E_2 resultHelper;

    public BrowserSwitchHandler() {
        this(new RequestFactory(), y_2.d(), new E_2());
    }

    /**
     * Unlike resolveResult, this has an effect only for a matching URI, builds no code-2 result
     * and returns nothing.
     */
    public void finishBrowserSwitch(FragmentActivity activity) {
        Intent data = activity.getIntent();
        Context context = activity.getApplicationContext();
        ReturnUrlRequest request = browserSwitchClient.b(context);
        if(request != null && data != null) {
            Uri uri = data.getData();
            if(uri != null && request.matchesScheme(uri)) {
                // As in parseResult, only a data URI whose scheme matches the request is taken.
                A_2 result = new A_2(1, request, uri);
                browserSwitchClient.f(result, activity.getApplicationContext());
            }
        }
    }

    /**
     * Parses through parseResult and then acts on its code: code 1 calls client.a, and code 2
     * hands the request back through client.e. It returns null when no request is pending or when
     * parseResult finds neither a matching URI nor a set notify flag.
     */
    public A_2 resolveResult(FragmentActivity activity) {
        Context context = activity.getApplicationContext();
        ReturnUrlRequest request = browserSwitchClient.b(context);
        A_2 result = null;
        if(request != null) {
            result = parseResult(activity);
            if(result != null) {
                switch(result.d()) {
                    case 1:
                        browserSwitchClient.a(context);
                        break;
                    case 2:
                        // The request passed to e has shouldNotify off, and parseResult builds a
                        // code-2 result only while that flag is true.
                        request.setShouldNotify(false);
                        browserSwitchClient.e(request, activity);
                        break;
                }
            }
        }
        return result;
    }

    /**
     * Calls client.g only when getPendingResult returned something, so a null result leaves the
     * client untouched.
     */
    public A_2 clearPendingResult(Context context) {
        A_2 result = getPendingResult(context);
        if(result != null) {
            browserSwitchClient.g(context.getApplicationContext());
        }
        return result;
    }

    public A_2 parseResult(FragmentActivity activity) {
        Intent intent = activity.getIntent();
        Context context = activity.getApplicationContext();
        ReturnUrlRequest request = browserSwitchClient.b(context);
        A_2 result = null;
        if(request != null && intent != null) {
            Uri uri = intent.getData();
            if(uri != null && request.matchesScheme(uri)) {
                result = new A_2(1, request, uri);
            } else if(request.getShouldNotify()) {
                result = new A_2(2, request);
            }
        }
        return result;
    }

    public A_2 getPendingResult(Context context) {
        return browserSwitchClient.c(context.getApplicationContext());
    }

    /**
     * Lets the collaborators be supplied directly; the public no-argument constructor passes a new
     * RequestFactory, y_2.d() and a new E_2.
     */
    BrowserSwitchHandler(RequestFactory factory, y_2 client, E_2 helper) {
        requestFactory = factory;
        browserSwitchClient = client;
        resultHelper = helper;
    }
}
