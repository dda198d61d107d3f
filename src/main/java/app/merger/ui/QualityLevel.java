/*
 * Three quality choices declared from highest to lowest, so ordinal 0 is High.
 */
package app.merger.ui;

public enum QualityLevel {
    High,
    Medium,
    Low
}
