// Stand-in for androidx.biometric.BiometricPrompt: there is no sensor. authenticate() reports, on the
// given executor, success, or (when a test has set `error`) one failed attempt followed by that error.
package biometric

import java.util.concurrent.Executor

class AuthResult

class BiometricPrompt(host: Any, private val executor: Executor, private val callback: AuthenticationCallback) {
    abstract class AuthenticationCallback {
        open fun onAuthenticationError(errorCode: Int, errString: CharSequence) {}
        open fun onAuthenticationSucceeded(result: AuthResult) {}
        open fun onAuthenticationFailed() {}
    }

    class PromptInfo(val title: CharSequence)

    fun authenticate(info: PromptInfo) {
        val err = error
        executor.execute {
            if (err == null) {
                callback.onAuthenticationSucceeded(AuthResult())
            } else {
                callback.onAuthenticationFailed()
                callback.onAuthenticationError(7, err)
            }
        }
    }

    companion object {
        /** Test-only: the error the next prompts report; null lets them succeed. */
        @JvmStatic
        var error: CharSequence? = null
    }
}
