// Stand-in for the Airship SDK's message-centre message, which the callers name f_2 (a minified build);
// only held by the callers' message store.
package com.urbanairship;

public class f_2 {
}
