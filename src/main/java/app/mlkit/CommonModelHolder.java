/*
 * Holds an AppSettings source plus a logger obtained once per instance from zztd.zzb with the tag
 * "common".
 */
package app.mlkit;

import app.settings.AppSettings;

import com.google.android.gms.internal.mlkit_common.zzss;
import com.google.android.gms.internal.mlkit_common.zztd;

public final class CommonModelHolder {

	private final AppSettings source;

	private final zzss commonLogger = zztd.zzb( "common" );

	public CommonModelHolder(AppSettings source) {
		this.source = source;
	}

}
