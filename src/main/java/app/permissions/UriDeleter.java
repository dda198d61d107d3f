/*
 * Deletes the row behind a content Uri with no selection and returns the deleted-row count as an
 * Integer. Exceptions from the resolver, such as security exceptions, reach the caller.
 */
package app.permissions;

import android.content.ContentResolver;
import android.net.Uri;

import core.AppContext;
import kotlin.jvm.functions.Function0;

public final class UriDeleter implements Function0 {
	public final Uri uri;

	public UriDeleter(Uri uri) {
		this.uri = uri;
	}

	public Object invoke() {
		ContentResolver resolver = AppContext.get().getContentResolver();
		Uri targetUri = this.uri;
		Object result = resolver.delete(targetUri, null, null);
		return result;
	}
}
