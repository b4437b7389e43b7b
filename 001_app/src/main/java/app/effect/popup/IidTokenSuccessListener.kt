/*
 * Logs the instance ID token at debug level under the IID_TOKEN tag once the token request
 * succeeds.
 */
package app.effect.popup

import android.util.Log
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.iid.InstanceIdResult

object IidTokenSuccessListener : OnSuccessListener<InstanceIdResult> {
    override fun onSuccess(instanceIdResult: InstanceIdResult?) {
        Log.d("IID_TOKEN", instanceIdResult!!.token)
    }
}
