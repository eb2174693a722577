/*
 * Forwards each value accepted through hv.e_2 to the wrapped function, in the same way as
 * ConsumerDispatch.
 */
package app.callbacks2

internal class ConsumerDispatch2<T>(
	private val castType: Int,
	private val function: (T) -> Unit
) : hv.e_2<T>
{
	override fun accept(t: T)
	{
		// All branches, the else included, make the same call, so castType has no effect on what
		// happens.
		when (castType)
		{
			1,
			2,
			3,
			4,
			5         -> function(t)
			6         -> function(t)
			7         -> function(t)
			8,
			9,
			10,
			11,
			12,
			13,
			14,
			15,
			16,
			17,
			18,
			19,
			20,
			21,
			22        -> function(t)
			23        -> function(t)
			24,
			25,
			26,
			27,
			28,
			0         -> function(t)
			else      -> function(t)
		}
	}
}
