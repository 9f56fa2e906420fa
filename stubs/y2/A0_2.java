// Stand-in for the measurement library's consent types.
package y2;

public enum A0_2 {
    AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION
}
