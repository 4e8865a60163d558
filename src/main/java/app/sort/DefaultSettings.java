/*
 * Holds a mutable scale setting that each new instance starts at 2.0.
 */
package app.sort;

public final class DefaultSettings 
{
	public double	scale;

	public DefaultSettings()
	{
		this.scale = 2.0;
		this.scale = 2.0;
	}
}
