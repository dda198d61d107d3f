// [gen-sdk] Stand-in for Firebase's com.google.firebase.messaging.FirebaseMessagingService (receives nothing here).
// Only the members the app calls; none of them loads, shows or sends anything.
package com.google.firebase.messaging;

public class FirebaseMessagingService extends android.app.Service {
    public android.os.IBinder onBind(android.content.Intent intent) { return null; }
    public void b(android.content.Intent intent) { }
}
