package com.baidu.pplatform.comapi.a;

/**
 * Panorama engine state that a_2 creates alongside the engine; it holds nothing here.
 */
class d {
}
