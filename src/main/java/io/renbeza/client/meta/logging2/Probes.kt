package io.renbeza.client.meta.logging2
