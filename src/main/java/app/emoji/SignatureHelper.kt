package app.emoji

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import androidx.annotation.RequiresApi

/** Reads the signatures a package is signed with, to check an emoji font provider. */
open class SignatureHelper(val api: Int) {
    @Suppress("DEPRECATION")
    @SuppressLint("PackageManagerGetSignatures")
    open fun getSigningSignatures(packageManager: PackageManager, packageName: String): Array<Signature> =
        packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures ?: emptyArray()
}

/** API 28 and later: the signing certificates' history. */
@RequiresApi(Build.VERSION_CODES.P)
class SignatureHelperApi28(api: Int) : SignatureHelper(api) {
    override fun getSigningSignatures(packageManager: PackageManager, packageName: String): Array<Signature> =
        packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
            .signingInfo?.signingCertificateHistory ?: emptyArray()
}
