/*
 * Empty class whose constructor and setPrcLst have no body.
 */
package at.solsavio.define;

public class PrcLstBuchungsArt {

public PrcLstBuchungsArt() {
}

public void setPrcLst() {
}

} // class PrcLstBuchungsArt
