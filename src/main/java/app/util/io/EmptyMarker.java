/*
 * Package-private class with a no-argument constructor and no members.
 */
package app.util.io;

class EmptyMarker {
   EmptyMarker(){}
}
