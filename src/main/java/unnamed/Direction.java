/*
 * Two directions, LEFT and RIGHT, with no data or behaviour.
 */
package unnamed;

public enum Direction {
    LEFT,
    RIGHT
}
