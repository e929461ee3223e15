/*
 * Evaluates an arithmetic string to a Double in two passes. toPostfix converts the infix text to
 * postfix order with an operator stack, and evaluate then reduces those tokens on a value stack.
 * The two stack fields are filled by toPostfix and consumed by evaluate, so conversion must run
 * first. The companion entry point maps × and ÷ to ASCII operators, marks unary minus signs with
 * '~' and runs a fresh instance.
 */
package calculator

import java.util.Stack

class ExpressionEvaluator {

    /**
     * Output tokens are pushed first-to-last, so evaluate reverses the stack before popping them
     * in reading order.
     */
    private val postfix = Stack<String>()
    /**
     * Holds pending operators during conversion. toPostfix seeds it with ',' as a bottom sentinel
     * that stops every draining loop.
     */
    private val operatorStack = Stack<Char>()

    // Precedence indexed by (char code - 40), covering '(' through '/'
    private val precedence = intArrayOf(
        0, // '('
        3, // ')'
        2, // '*'
        1, // '+'
        -1, // ','
        1, // '-'
        0, // '.'
        2  // '/'
    )

    fun evaluate(expression: String): Double {
        val stack = Stack<String>()

        toPostfix(expression)
        // For "2*3+4" the pushes are 2, 3, *, 4, +; after reversing, pop returns them in that same
        // order.
        postfix.reverse()

        while (postfix.isNotEmpty()) {

            val token = postfix.pop()

            // Negative operands begin with '~', which isOperator rejects, so they are pushed as
            // numbers with the sign restored.
            if (!isOperator(token[0])) {
                stack.push(token.replace("~", "-"))
            } else {
                // The right operand was pushed last, so it pops first; swapping a and b would
                // reverse subtraction and division.
                val b = stack.pop()
                val a = stack.pop()

                val result = applyOperator(
                    a.replace("~", "-"),
                    b.replace("~", "-"),
                    token[0]
                )

                stack.push(result)
            }
        }

        return stack.pop().toDouble()
    }

    private fun applyOperator(a: String, b: String, op: Char): String {

        return when (op) {
            '+' -> Arithmetic.add(a, b).toString()
            '-' -> Arithmetic.subtract(a, b).toString()
            '*' -> Arithmetic.multiply(a, b).toString()
            '/' -> Arithmetic.divide(a, b).toString()
            else -> ""
        }
    }

    private fun toPostfix(expression: String) {
        operatorStack.push(',')

        val chars = expression.toCharArray()
        var start = 0
        var count = 0
        var i = 0
        val length = chars.size

        while (i < length) {

            val c = chars[i]

            if (isOperator(c)) {

                // Flushes the operand gathered since start; count is 0 between adjacent operators
                // such as ")*".
                if (count > 0) {
                    postfix.push(String(chars, start, count))
                }

                var stackTop = operatorStack.peek()

                // A closing parenthesis sends every operator above the matching '(' to output and
                // then discards both parentheses. It is never pushed itself.
                if (c == ')') {
                    while (operatorStack.peek() != '(') {
                        postfix.push(operatorStack.pop().toString())
                    }
                    operatorStack.pop() // remove '('
                    i++
                    start = i
                    count = 0
                    continue
                }

                // '(' is pushed without popping anything. Otherwise, operators that bind at least
                // as tightly are output first, so 8-3-2 becomes 8 3 - 2 -, keeping left
                // associativity.
                while (c != '(' && stackTop != ',' && hasHigherPrecedence(c, stackTop)) {
                    postfix.push(operatorStack.pop().toString())
                    stackTop = operatorStack.peek()
                }

                operatorStack.push(c)
                i++
                start = i
                count = 0
            } else {
                // operand char, accumulate
                count++
                i++
            }
        }

        // push last operand only if needed
        if (count > 1 || (count == 1 && !isOperator(chars[start]))) {
            // This is the operand after the last operator, such as 4 in "2*3+4".
            postfix.push(String(chars, start, count))
        }

        // Leftover operators leave from the top down until the sentinel is reached.
        while (operatorStack.peek() != ',') {
            postfix.push(operatorStack.pop().toString())
        }
    }

    // True when the stacked operator binds at least as tightly as the current one
    private fun hasHigherPrecedence(op1: Char, op2: Char): Boolean {
        // '(' has precedence 0, below '+' and '-' at 1, so an open parenthesis on the stack halts
        // the popping loop in toPostfix.
        return precedence[op2.code - 40] >= precedence[op1.code - 40]
    }

    private fun isOperator(token: Char) =
        token == '+' ||
                token == '-' ||
                token == '*' ||
                token == '/' ||
                token == '(' ||
                token == ')'

    companion object {

        fun evaluate(expression: String): Double {
            // The symbol replacement runs before sign marking, so a minus following × is
            // recognised as unary.
            return ExpressionEvaluator().evaluate(
                normalizeNegatives(expression.replace('×', '*').replace('÷', '/'))
            )
        }

        // Marks unary minus signs with '~' so they stay part of their operand
        private fun normalizeNegatives(expression: String): String {

            val chars = expression.toCharArray()
            val length = chars.size

            for (i in 0 until length) {

                if (chars[i] == '-') {

                    if (i == 0) {
                        chars[i] = '~'
                        continue
                    }

                    val prev = chars[i - 1]
                    // A minus after an exponent marker is also marked, so "1e-5" becomes the
                    // single token "1e~5" and is restored to "1e-5" at evaluation.
                    if (prev == '+' ||
                        prev == '-' ||
                        prev == '*' ||
                        prev == '/' ||
                        prev == '(' ||
                        prev == 'E' ||
                        prev == 'e'
                    ) {
                        chars[i] = '~'
                    }
                }
            }

            // A leading '~' becomes binary subtraction from a prepended zero: "-5+2" is evaluated
            // as "0-5+2".
            return if (chars[0] == '~') {
                chars[0] = '-'
                "0" + String(chars)
            } else {
                String(chars)
            }
        }
    }
}
