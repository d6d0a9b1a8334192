package org.cocos2d.utils.pool;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** ConcOneClassPool.get hands back a freed object, else allocates a new one. */
public class ConcOneClassPoolTest
{
	@Test
	public void getReusesFreedElseAllocates(){
		ConcOneClassPool<Object> pool=new ConcOneClassPool<Object>(){
			protected Object allocate(){ return new Object(); }
		};
		Object a=pool.get();
		assertNotSame(a,pool.get());
		pool.free(a);
		assertSame(a,pool.get());
		assertNotSame(a,pool.get());
	}
}
