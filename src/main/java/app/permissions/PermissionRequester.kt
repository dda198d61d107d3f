/*
 * Registers ActivityResultLauncher instances on an activity's result registry for permission
 * requests and intents. All requests go through registerLauncher, which wraps the callback in an
 * ActivityResultListener and attaches a LauncherReleaseObserver to the activity lifecycle. Each
 * request registers a fresh launcher and launches it at once. If launching throws, a failure value
 * goes to the callback and nothing is rethrown. getIntentUris is a separate helper that reads
 * result URIs from an Intent.
 */
package app.permissions

import android.Manifest.permission as Permission
import android.content.Intent
import android.net.Uri
import android.os.Build
import core.AppContext
import app.callback.CallbackDispatcher
import app.volume.UriPermissionCallback
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.ContextCompat as PermissionCompat
import contracts.FlaggedContract
import contracts.SimpleContract
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher

// 核心权限工具类
object PermissionRequester {

    const val DEFAULT_FLAG = 0

    init {
        // 类加载时访问应用上下文的包名
        AppContext.get().packageName
    }

    @JvmStatic
    fun <I, O> registerLauncher(
        activity: AppCompatActivity,
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<*>,
    ) : ActivityResultLauncher<I> {
        // 安全获取根View引用
        val rootView = activity.window?.decorView
        // Combines the activity class name with the current time in milliseconds, so registrations
        // made in different milliseconds get different keys.
        val registerKey = "${activity.javaClass.simpleName}_${System.currentTimeMillis()}"

        // This register overload takes no LifecycleOwner, so it may be called after the activity
        // has started. The registration stays until the launcher is unregistered.
        return activity.activityResultRegistry.register(
            registerKey,
            contract,
            @Suppress("UNCHECKED_CAST")
            (ActivityResultListener(0, rootView, callback) as ActivityResultCallback<O>)
        ).also { launcher ->
            // 将launcher与页面生命周期绑定
            activity.lifecycle.addObserver(LauncherReleaseObserver(rootView, launcher))
        }
    }

    // 带结果监听的权限请求
    @JvmStatic
    fun requestPermissionsChecked(
        activity: AppCompatActivity,
        permissions: Array<String>,
        onDenied: PermissionDeniedCallback? = null,
        onPermanentlyDenied: PermissionDeniedCallback? = null,
        onAllGranted: Function0<Any?>,
    ) {
        permissions.forEach { permission ->
            val checkPermissionStatus = PermissionCompat.checkSelfPermission(AppContext.get(), permission)
            // 0 is PERMISSION_GRANTED. The first permission not granted triggers one request for
            // the whole array and then returns. For example, [granted A, denied B] launches a
            // request for both A and B.
            if (checkPermissionStatus != 0) {
                val resultHandler = PermissionResultHandler(onAllGranted, onPermanentlyDenied, activity, onDenied, permissions)
                registerLauncher(activity, SimpleContract(1), CallbackAdapter(resultHandler))
                    .apply {
                        try {
                            launch(permissions)
                        } catch (e: Exception) {
                            // A failed launch is reported as every requested permission denied.
                            val map = permissions.associateWith { p -> false }
                            resultHandler.invoke(map)
                        }
                    }
                return
            }
        }

        // Reached only when every permission is already granted, which includes an empty array.
        onAllGranted.invoke()
    }


    @JvmStatic
    fun requestMediaPermissions(activity: AppCompatActivity, types: IntArray, onAllGranted: Function0<Any?>) {
        // Below R both storage permissions are requested, and from R up to TIRAMISU only read
        // access. From TIRAMISU on, the media permissions are chosen by types.
        val permissions = when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.R -> arrayOf(
                Permission.WRITE_EXTERNAL_STORAGE,
                Permission.READ_EXTERNAL_STORAGE,
            )

            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> arrayOf(
                Permission.READ_EXTERNAL_STORAGE
            )

            else -> {
                mutableListOf<String>().apply {
                    if (types.isEmpty()) {
                        addAll(listOf(Permission.READ_MEDIA_VIDEO, Permission.READ_MEDIA_IMAGES, Permission.READ_MEDIA_AUDIO))
                    } else {
                        // Codes 0, 1 and 2 map to video, audio and images. Other codes are skipped
                        // and duplicates are added twice. So [2, 5] yields only READ_MEDIA_IMAGES,
                        // and [5] alone yields an empty array, which requestPermissionsChecked
                        // treats as all granted.
                        types.forEach {
                            when (it) {
                                0 -> add(Permission.READ_MEDIA_VIDEO)
                                1 -> add(Permission.READ_MEDIA_AUDIO)
                                2 -> add(Permission.READ_MEDIA_IMAGES)
                            }
                        }
                    }
                }.toTypedArray()
            }
        }

        requestPermissionsChecked(activity, permissions, onAllGranted = onAllGranted)
    }

    @JvmStatic
    fun getIntentUris(data: Intent): ArrayList<Uri>? {
        // LinkedHashSet drops duplicate URIs while keeping order, with data placed before the clip
        // items.
        val list = LinkedHashSet<Uri>()
        data.data?.let { list.add(it) }
        val clipData = data.clipData
        // Returns null only when there is neither data nor clipData. A clipData whose items all
        // lack URIs gives an empty list instead.
        if (clipData == null && list.isEmpty()) {
            return null
        }
        if (clipData != null) {
            for(i in 0 until clipData.itemCount) {
                val uri = clipData.getItemAt(i).uri
                if (uri != null) {
                    list.add(uri)
                }
            }
        }
        return ArrayList(list)
    }

    // 带结果监听的权限请求
    @JvmStatic
    fun requestPermissions(
        activity: AppCompatActivity,
        permissions: Array<String>,
        flag: Int = 1,
        callback: Function1<Any?, Any?>,
    ) {
        // From TIRAMISU on, flag is passed into FlaggedContract. Below it, flag only chooses the
        // dispatcher path for 1 and the UriPermissionCallback path for any other value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerLauncher(
                activity,
                FlaggedContract(flag, 1),
                UriPermissionCallback(2, activity, callback)
            ).apply {
                try {
                    launch(permissions)
                } catch (e: Exception) {
                    callback.invoke(null)
                }
            }
        } else {
            if (flag == 1) {
                val dispatcher = CallbackDispatcher(target = callback, kind = 13)
                registerLauncher(activity, SimpleContract(5), ActivityResultListener(1, dispatcher, activity))
                    .apply {
                        try {
                            launch(permissions)
                        } catch (e: Exception) {
                            // On this branch a failed launch reports null through the dispatcher
                            // that wraps the callback.
                            dispatcher.invoke(null)
                        }
                    }
            } else {
                registerLauncher(
                    activity,
                    SimpleContract(6),
                    UriPermissionCallback(1, activity, callback)
                ).apply {
                    try {
                        launch(permissions)
                    } catch (e: Exception) {
                        callback.invoke(null)
                    }
                }
            }
        }
    }

    @JvmStatic
    fun launchIntent(activity: AppCompatActivity, intent: Intent, callback: Function2<Any?, Any?, Any?>) {
        // A launch failure reports (0, null) to the two-argument callback.
        val launcher = registerLauncher(activity, SimpleContract(2), ResultDispatcher(callback, 1))
        try {
            launcher.launch(intent)
        } catch (e: Exception) {
            callback.invoke(0, null)
        }
    }

}
