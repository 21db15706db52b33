/*
 * Rebuilds three sign-in types from Parcels: kind 0 gives GoogleSignInAccount, kind 1
 * GoogleSignInOptions, and any other kind SignInAccount. Each branch reads a header that gives the
 * position where the object's data ends. It then loops over tagged fields and dispatches on the
 * low 16 bits of each field header to the matching reader. Fields that never appear keep their
 * defaults, and unknown tags are skipped. The collected values go to the target type's
 * constructor, and newArray sizes arrays by the same kind.
 */
package app.signin;

import app.media.Preconditions;

import android.accounts.Account;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public final class SignInParcelCreator implements Parcelable.Creator {
    /**
     * Chooses both the type createFromParcel builds and the array type newArray returns, so one
     * creator instance is tied to one type.
     */
    public final int kind;

    public SignInParcelCreator(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0: {
                // end marks where this object's fields stop. The loop below keeps reading while
                // dataPosition is before it.
                int end = Preconditions.readHeader(parcel);
                // Defaults for fields that are not in the parcel: version 0, null strings, photo
                // URL and scope list, and an expiration time of 0.
                int versionCode = 0;
                String id = null;
                String idToken = null;
                String email = null;
                String displayName = null;
                Uri photoUrl = null;
                String serverAuthCode = null;
                ArrayList grantedScopes = null;
                String obfuscatedIdentifier = null;
                String givenName = null;
                String familyName = null;
                long expirationTime = 0L;
                while (parcel.dataPosition() < end) {
                    // Each field starts with an int header. The full header is also passed to the
                    // reader for that field.
                    int header = parcel.readInt();
                    switch ('\uffff' & header) {
                        case 1: {
                            versionCode = Preconditions.readIntValue(header, parcel);
                            // continue jumps back to the while test, so each case reads exactly
                            // one field before the position is checked again.
                            continue;
                        }
                        case 2: {
                            id = Preconditions.readStringValue(header, parcel);
                            continue;
                        }
                        case 3: {
                            idToken = Preconditions.readStringValue(header, parcel);
                            continue;
                        }
                        case 4: {
                            email = Preconditions.readStringValue(header, parcel);
                            continue;
                        }
                        case 5: {
                            displayName = Preconditions.readStringValue(header, parcel);
                            continue;
                        }
                        case 6: {
                            // Nested parcelables are rebuilt with their own CREATOR, Uri.CREATOR
                            // here for the photo URL.
                            photoUrl = (Uri) Preconditions.readParcelableValue(parcel, header, Uri.CREATOR);
                            continue;
                        }
                        case 7: {
                            serverAuthCode = Preconditions.readStringValue(header, parcel);
                            continue;
                        }
                        case 8: {
                            // Tag 8 is read as a long, unlike the string and list tags around it.
                            expirationTime = Preconditions.readLongValue(header, parcel);
                            continue;
                        }
                        case 9: {
                            obfuscatedIdentifier = Preconditions.readStringValue(header, parcel);
                            continue;
                        }
                        case 10: {
                            // The scope list is rebuilt item by item with Scope.CREATOR. If the
                            // tag is repeated, the last occurrence replaces earlier ones, as with
                            // every tag here.
                            grantedScopes = Preconditions.readTypedListValue(parcel, header, Scope.CREATOR);
                            continue;
                        }
                        case 11: {
                            givenName = Preconditions.readStringValue(header, parcel);
                            continue;
                        }
                        case 12: {
                            familyName = Preconditions.readStringValue(header, parcel);
                            continue;
                        }
                        default: {
                            // Unknown tags are skipped rather than rejected, so a parcel with
                            // extra fields still reads. Control then leaves the switch and the
                            // loop test runs again.
                            Preconditions.skipUnknownField(header, parcel);
                        }
                    }
                }

                // Runs once the loop reaches end, with that end position, before the object is
                // built.
                Preconditions.finishHeader(end, parcel);
                // Constructor arguments follow tag order 1 to 12. A tag that never appeared passes
                // its default.
                return new GoogleSignInAccount(versionCode, id, idToken, email, displayName, photoUrl, serverAuthCode, expirationTime, obfuscatedIdentifier, grantedScopes, givenName, familyName);
            }
            case 1: {
                // The options branch uses its own tag numbering. For example, tag 2 here holds
                // scopes, while in the account branch it holds the id.
                int end = Preconditions.readHeader(parcel);
                int versionCode = 0;
                ArrayList scopes = null;
                Account account = null;
                // The three request flags default to false when their tags are absent.
                boolean requestEmail = false;
                boolean requestIdToken = false;
                boolean requestServerAuthCode = false;
                String serverClientId = null;
                String hostedDomain = null;
                ArrayList extensions = null;
                String logSessionId = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ('\uffff' & header) {
                        case 1: {
                            versionCode = Preconditions.readIntValue(header, parcel);
                            continue;
                        }
                        case 2: {
                            scopes = Preconditions.readTypedListValue(parcel, header, Scope.CREATOR);
                            continue;
                        }
                        case 3: {
                            account = (Account) Preconditions.readParcelableValue(parcel, header, Account.CREATOR);
                            continue;
                        }
                        case 4: {
                            requestEmail = Preconditions.readBooleanValue(header, parcel);
                            continue;
                        }
                        case 5: {
                            requestIdToken = Preconditions.readBooleanValue(header, parcel);
                            continue;
                        }
                        case 6: {
                            requestServerAuthCode = Preconditions.readBooleanValue(header, parcel);
                            continue;
                        }
                        case 7: {
                            serverClientId = Preconditions.readStringValue(header, parcel);
                            continue;
                        }
                        case 8: {
                            hostedDomain = Preconditions.readStringValue(header, parcel);
                            continue;
                        }
                        case 9: {
                            // Extensions arrive as GoogleSignInOptionsExtensionParcelable items.
                            // They are converted through GoogleSignInOptions.i before being handed
                            // to the constructor.
                            extensions = Preconditions.readTypedListValue(parcel, header, GoogleSignInOptionsExtensionParcelable.CREATOR);
                            continue;
                        }
                        case 10: {
                            logSessionId = Preconditions.readStringValue(header, parcel);
                            continue;
                        }
                        default: {
                            Preconditions.skipUnknownField(header, parcel);
                        }
                    }
                }

                Preconditions.finishHeader(end, parcel);
                // Arguments follow tags 1 to 10. Only the extension list is transformed; the other
                // fields pass straight through.
                return new GoogleSignInOptions(versionCode, scopes, account, requestEmail, requestIdToken, requestServerAuthCode, serverClientId, hostedDomain, GoogleSignInOptions.i(extensions), logSessionId);
            }
            default: {
                int end = Preconditions.readHeader(parcel);
                // Only tags 4, 7 and 8 are read in this branch. The name and id default to empty
                // strings rather than null when absent.
                String accountName = "";
                GoogleSignInAccount account = null;
                String accountId = "";
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ('\uffff' & header) {
                        case 4: {
                            accountName = Preconditions.readStringValue(header, parcel);
                            continue;
                        }
                        case 7: {
                            // The nested account is rebuilt through GoogleSignInAccount.CREATOR,
                            // which is the kind 0 path of a creator like this one.
                            account = (GoogleSignInAccount) Preconditions.readParcelableValue(parcel, header, GoogleSignInAccount.CREATOR);
                            continue;
                        }
                        case 8: {
                            accountId = Preconditions.readStringValue(header, parcel);
                            continue;
                        }
                        default: {
                            Preconditions.skipUnknownField(header, parcel);
                            // The explicit continue here has the same effect as the fall-through
                            // in the other two branches.
                            continue;
                        }
                    }
                }

                // Called with end after the loop, like the other two branches, before the
                // SignInAccount is built.
                Preconditions.finishHeader(end, parcel);
                return new SignInAccount(accountName, account, accountId);
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Array type follows kind exactly as in createFromParcel. The array elements start as
        // null.
        switch (this.kind) {
            case 0: {
                return new GoogleSignInAccount[size];
            }
            case 1: {
                return new GoogleSignInOptions[size];
            }
            default: {
                return new SignInAccount[size];
            }
        }
    }
}
