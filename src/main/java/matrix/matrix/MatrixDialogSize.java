/*
 * Holds fixed int dialog sizes, grouped by section and kept as W and H pairs: the main application
 * and connect are 600 by 500, indented is 450 by 550, and star is 500 by 500.
 */
package matrix.matrix;

public class MatrixDialogSize {

     // APPLICATION : _______________________________________________________________
     public static final int mainApplicationW = 600; public static final int mainApplicationH = 500;

     // INDENTED : __________________________________________________________________
     public static final int indentedW = 450;  public static final int indentedH = 550;

     // STAR : ______________________________________________________________________
     public static final int starW = 500;      public static final int starH = 500;

     // CONNECT : ___________________________________________________________________
     public static final int connectW = 600;   public static final int connectH = 500;

     // RELATIONSHIP BASIC : ________________________________________________________
     public static final int relationshipBasicW = 600; 
}
