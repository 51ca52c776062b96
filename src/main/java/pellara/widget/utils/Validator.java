/*
 * Checks email input. isEmail trims the address and matches it against Android's address pattern.
 */
package pellara.widget.utils;

import android.text.TextUtils;
import android.util.Patterns;

import com.v6.data.response.ConfigRes;
import com.v6.utils.CXGlobalTools;

public class Validator {

    public boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * An address whose domain is one of the configured SSO suffixes signs in through SSO.
     */
    public boolean isSSOEmail(String email) {
        // False unless SSO is on and the address is not empty.
        if (TextUtils.isEmpty(email) || !CXGlobalTools.INSTANCE.useSSO()) return false;
        ConfigRes config = CXGlobalTools.INSTANCE.getConfig();
        String lower = email.trim().toLowerCase();
        // Compared without case after trimming: a suffix ".EXAMPLE" matches an address that ends
        // in ".example". Empty suffixes are skipped.
        for (String suffix : config.ssoSubffix) {
            if (!TextUtils.isEmpty(suffix) && lower.endsWith(suffix.toLowerCase())) return true;
        }
        return false;
    }
}
