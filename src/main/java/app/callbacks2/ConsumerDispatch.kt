/*
 * Forwards each value accepted through hv.e_2 to the wrapped function.
 */
package app.callbacks2

internal class ConsumerDispatch<T>(
	private val castType: Int,
	private val function: (T) -> Unit
) : hv.e_2<T>
{
	override fun accept(t: T)
	{
		// Every castType, whether listed or not, leads to the same call, so castType never changes
		// the outcome.
		when (castType)
		{
			1,
			2,
			3,
			4,
			5,
			6,
			7,
			8,
			9,
			10,
			11,
			12         -> function(t)
			13         -> function(t)
			14         -> function(t)
			15,
			16,
			17,
			18,
			19,
			20,
			21,
			22         -> function(t)
			23         -> function(t)
			24,
			25,
			26,
			27,
			28,
			0          -> function(t)
			else       -> function(t)
		}
	}
}
