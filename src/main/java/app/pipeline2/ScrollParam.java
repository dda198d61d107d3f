package app.pipeline2;

/** Common base of the scroll parameters DefaultParam, NoneParam, LongParam and SizeParam (written from them; they use no member). */
public abstract class ScrollParam {
}
