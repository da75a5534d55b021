package adapters

import android.app.Activity
import android.content.Intent
import com.teltalin.allvideodownloader.activities.BulkDownloaderProfileActivity
import com.teltalin.allvideodownloader.models.bulkdownloader.UserUser

/** Users found by the bulk search; tapping one opens that user's posts. */
class UserSearchAdapter(users: ArrayList<UserUser>, activity: Activity) : TextListAdapter<UserUser>(
    users,
    { it.username + (if (it.is_verified) " ✓" else "") },
    { activity.startActivity(Intent(activity, BulkDownloaderProfileActivity::class.java).putExtra("pk", it.pk).putExtra("username", it.username)) },
)
