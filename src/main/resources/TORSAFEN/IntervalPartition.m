function partition = IntervalPartition(nVariables, nIntervals)
% IntervalPartition  Splits variables 1..nVariables into nIntervals contiguous intervals, a row
% [first last] each, in order; the first mod(nVariables, nIntervals) are one variable longer.
if nIntervals ~= fix(nIntervals) || nIntervals < 1 || nIntervals > nVariables
  error('IntervalPartition:intervals', ...
        'The number of intervals must be a whole number from 1 to %d', nVariables);
end
lengths = floor(nVariables / nIntervals) + ((1:nIntervals)' <= mod(nVariables, nIntervals));
last = cumsum(lengths);
partition = [last - lengths + 1, last];
end
