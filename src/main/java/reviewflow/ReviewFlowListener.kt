package reviewflow

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * The end of the in-app review's sheet: logged only, since Play says nothing of what the user did.
 */
class ReviewFlowListener(private val requestCode: Int) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        Log.d("ReviewFlow", "Review sheet closed ($requestCode): ${task.isSuccessful}")
    }
}
