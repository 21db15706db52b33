/*
 * Carries no fields, so equals, hashCode and toString are built only from two fixed drawable ids;
 * any two instances are equal and share one hash.
 */
package app.home;

// Holds the drawable resource ids of the onboarding and sale screen headers
public final class AppDefaultDrawables {

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppDefaultDrawables)) {
            return false;
        }
        Integer valueOf = Integer.valueOf(2131231168);
        // Both checks compare a constant with itself, so the result is true whenever obj is an
        // AppDefaultDrawables.
        return Integer.valueOf(2131231168).equals(valueOf) && Integer.valueOf(2131231177).equals(2131231177);
    }

    public final int hashCode() {
        return Integer.valueOf(2131231177).hashCode() + (Integer.valueOf(2131231168).hashCode() * 31);
    }

    public final String toString() {
        Integer valueOf = Integer.valueOf(2131231168);
        return "AppDefaultDrawables(onBoardingHeader=" + ((Object) valueOf) + ", saleScreenHeader=" + Integer.valueOf(2131231177) + ")";
    }
}
