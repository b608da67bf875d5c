package c.e.a.network;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * Package and signature helpers plus the shared base URL.
 */
public class AppUtils {

    /**
     * Must end with a slash, or the client throws while building.
     */
    public static String baseUrl = "https://api.example/videos/api/";
    public static boolean isConnected;

    /**
     * Returns a colon-separated uppercase SHA-1 of the first signing certificate, or null if
     * digesting fails.
     */
    public static String getSignatureHash(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();

        int flags = PackageManager.GET_SIGNATURES;
        PackageInfo packageInfo = null;

        try {
            packageInfo = packageManager.getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // If the lookup failed packageInfo is null and this throws.
        Signature[] signatures = packageInfo.signatures;
        byte[] cert = signatures[0].toByteArray();

        // input stream
        InputStream input = new ByteArrayInputStream(cert);

        // cert factory
        CertificateFactory cf = null;
        try {
            // A failed factory lookup leaves cf null and the next step throws.
            cf = CertificateFactory.getInstance("X509");
        } catch (CertificateException e) {
            e.printStackTrace();
        }

        // x509 certificate
        X509Certificate c = null;
        try {
            c = (X509Certificate) cf.generateCertificate(input);
        } catch (CertificateException e) {
            e.printStackTrace();
        }

        String hexString = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] digest = md.digest(c.getEncoded());
            hexString = bytesToHex(digest);

        } catch (NoSuchAlgorithmException e3) {
            e3.printStackTrace();
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        }

        return hexString;
    }


    /**
     * Example: bytes {0x0A, -1} give "0A:FF".
     */
    public static String bytesToHex(byte[] bytes) {
        // Two hex digits per byte, plus colons between bytes.
        StringBuilder ret = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // Sign extension makes negative bytes long hex; the trim below keeps the last two
            // digits.
            int b = bytes[i];
            String digit = Integer.toHexString(b);
            int padding = 2 - digit.length();
            while (padding > 0) {
                digit = "0" + digit;
                padding--;
            }
            if (digit.length() > 2) {
                digit = digit.substring(digit.length() - 2, digit.length());
            }
            ret.append(digit.toUpperCase());
            if (i < bytes.length - 1) {
                ret.append(':');
            }
        }
        return (ret.toString());
    }


    /**
     * True only when the package exists and its label is neither null nor "Market".
     */
    public static boolean isPlayStoreInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Boolean isInstalled;
        try {
            String packageName = "com.android.vending";
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            String packageLabel = (String) packageInfo.applicationInfo.loadLabel(packageManager);

            if (packageLabel == null || packageLabel.equals("Market")) {
                isInstalled = false;
            } else {
                isInstalled = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }
        return isInstalled;
    }

    /**
     * Opens this app's store page: the market link when the Play Store is installed, else the web
     * page.
     */
    public static void openStorePage(Context context) {
        if (isPlayStoreInstalled(context)) {
            try {
                Intent appStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
                appStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(appStoreIntent);
            } catch (ActivityNotFoundException anf) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
            }
        } else {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    /**
     * True when the package exists and has a non-null label.
     */
    public static boolean isYouTubeInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Boolean isInstalled;
        try {
            String packageName = "com.google.android.youtube";
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            String packageLabel = (String) packageInfo.applicationInfo.loadLabel(packageManager);

            isInstalled = packageLabel != null;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }
        return isInstalled;
    }
}
