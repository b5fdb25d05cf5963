package br.com.welletia.olympiads

import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KoinModulesTest {

    /** BaseApplication starts Koin with every module; each definition must be creatable from the others. */
    @Test
    fun everyDefinitionOfTheApplicationResolves() {
        val koin = GlobalContext.get()
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
        definitions.forEach { definition ->
            assertNotNull(definition.toString(), koin.get<Any>(definition.primaryType, definition.qualifier, null))
        }
    }
}
