// Stand-in for the measurement library's consent sources; s is each one's code.
package y2;

public enum i_2 {
    UNSET('0'), TCF('1'), API('2'), MANIFEST('3'), INITIALIZATION('4');

    public final char s;

    i_2(char code) {
        s = code;
    }
}
