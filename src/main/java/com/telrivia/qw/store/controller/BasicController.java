/*
 * Empty controller bean with no handler methods and no mappings.
 */
package com.telrivia.qw.store.controller;

import org.springframework.stereotype.Controller;

@Controller
public class BasicController {
}
