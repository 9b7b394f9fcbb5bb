package routes

import androidx.activity.result.ActivityResultCallback
import com.bratevio.sae.ui.routes.stopDetail.StopDetailFragment

/** Once the stop detail may use the location, its map shows it. */
class PermissionCallback(private val fragment: StopDetailFragment) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        if (result[android.Manifest.permission.ACCESS_FINE_LOCATION] == true) fragment.setupLocationLayer()
    }
}
