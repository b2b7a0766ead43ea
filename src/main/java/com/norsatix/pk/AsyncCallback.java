/*
 * One-method callback through which asynchronous work hands back its typed result.
 */
package com.norsatix.pk;

public interface AsyncCallback <T>
{
	public void Run(T result);
}
